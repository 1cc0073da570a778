/*
 * Parcel wrapper for PaymentMethod: a -1 or 1 presence marker, then ID, order, hash, expiry month,
 * type and expiry year in a fixed order, read back through CREATOR into a new PaymentMethod.
 */
package com.dordanex.model.ticketing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("ALL")
public class PaymentMethod$$Parcelable implements Parcelable, ParcelWrapper<PaymentMethod> {
  private PaymentMethod paymentMethod;
  public static final Parcelable.Creator<PaymentMethod$$Parcelable> CREATOR = new Creator<PaymentMethod$$Parcelable>() {
    @Override
    public PaymentMethod$$Parcelable createFromParcel(Parcel parcel) {
      return new PaymentMethod$$Parcelable(parcel);
    }

    @Override
    public PaymentMethod$$Parcelable[] newArray(int size) {
      return new PaymentMethod$$Parcelable[size];
    }
  };

  public PaymentMethod$$Parcelable(Parcel parcel) {
    // A -1 marker yields a null PaymentMethod inside a non-null wrapper, so callers of getParcel
    // must allow for null.
    paymentMethod = parcel.readInt() == -1 ?
        null : readPaymentMethod(parcel);
  }

  public PaymentMethod$$Parcelable(PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (paymentMethod == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePaymentMethod(paymentMethod, parcel, flags);
    }
  }

  /**
   * Sale$$Parcelable keeps its own copies of this read and the matching write for payment methods
   * nested in a sale. A change to the field order here must be made there too, or sales carrying
   * payment methods will misread.
   */
  private PaymentMethod readPaymentMethod(Parcel parcel) {
    PaymentMethod paymentMethod = new PaymentMethod();
    paymentMethod.id = parcel.readInt();
    paymentMethod.order = parcel.readInt();
    paymentMethod.hash = parcel.readString();
    paymentMethod.expiryMonth = parcel.readInt();
    paymentMethod.type = parcel.readInt();
    paymentMethod.expiryYear = parcel.readInt();
    return paymentMethod;
  }

  private void writePaymentMethod(PaymentMethod paymentMethod, Parcel parcel, int flags) {
    parcel.writeInt(paymentMethod.id);
    parcel.writeInt(paymentMethod.order);
    parcel.writeString(paymentMethod.hash);
    parcel.writeInt(paymentMethod.expiryMonth);
    parcel.writeInt(paymentMethod.type);
    parcel.writeInt(paymentMethod.expiryYear);
  }

  @Override
  public int describeContents() {
    // Zero means the written data holds no file descriptors.
    return 0;
  }

  @Override
  public PaymentMethod getParcel() {
    return paymentMethod;
  }
}
