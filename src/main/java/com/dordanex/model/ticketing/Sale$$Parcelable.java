/*
 * Parcel wrapper for Sale, whose data includes two nullable lists, tickets and payment methods.
 * writeSale writes amount and saleId, then each list as a length (-1 for a null list) followed by
 * a -1 or 1 marker per element and that element's fields. readSale walks the same layout to
 * rebuild the Sale. It keeps private copies of the TicketCode and PaymentMethod layouts rather
 * than calling the other wrappers, so those copies must match them.
 */
package com.dordanex.model.ticketing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class Sale$$Parcelable implements Parcelable, ParcelWrapper<Sale> {
  private Sale sale;
  public static final Parcelable.Creator<Sale$$Parcelable> CREATOR = new Creator<Sale$$Parcelable>() {
    @Override
    public Sale$$Parcelable createFromParcel(Parcel parcel) {
      return new Sale$$Parcelable(parcel);
    }

    @Override
    public Sale$$Parcelable[] newArray(int size) {
      return new Sale$$Parcelable[size];
    }
  };

  public Sale$$Parcelable(Parcel parcel) {
    sale = parcel.readInt() == -1 ?
        null : readSale(parcel);
  }

  public Sale$$Parcelable(Sale sale) {
    this.sale = sale;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (sale == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeSale(sale, parcel, flags);
    }
  }

  /**
   * Example: a Sale with two tickets, the second null, and a null payment method list is read as
   * amount, saleId, 2, 1, the first ticket's four fields, -1, then -1 for the list.
   */
  private Sale readSale(Parcel parcel) {
    Sale sale = new Sale();
    sale.amount = parcel.readDouble();
    sale.saleId = parcel.readInt();
    {
      int tickets_size = parcel.readInt();
      ArrayList<TicketCode> tickets_copy;
      // Any negative size gives a null list, while 0 gives an empty list, so null and empty stay
      // distinct after the round trip.
      if (tickets_size < 0) {
        tickets_copy = null;
      } else {
        tickets_copy = new ArrayList<TicketCode>();
        for (int i_tickets = 0; i_tickets < tickets_size; i_tickets++) {
          // Null elements keep their position, so list size and index order match the written
          // list.
          tickets_copy.add(parcel.readInt() == -1 ?
              null : readTicket(parcel));
        }
      }
      sale.tickets = tickets_copy;
    }
    {
      int paymentMethods_size = parcel.readInt();
      ArrayList<PaymentMethod> paymentMethods_copy;
      if (paymentMethods_size < 0) {
        paymentMethods_copy = null;
      } else {
        paymentMethods_copy = new ArrayList<PaymentMethod>();
        for (int i_paymentMethods = 0; i_paymentMethods < paymentMethods_size; i_paymentMethods++) {
          paymentMethods_copy.add(parcel.readInt() == -1 ?
              null : readPaymentMethod(parcel));
        }
      }
      sale.paymentMethods = paymentMethods_copy;
    }
    return sale;
  }

  /**
   * Same layout as TicketCode$$Parcelable's readTicket. The two copies must stay in step.
   */
  private TicketCode readTicket(Parcel parcel) {
    TicketCode ticket = new TicketCode();
    ticket.codeType = parcel.readInt();
    ticket.code = parcel.readString();
    ticket.textCode = parcel.readString();
    ticket.ticketTypeId = parcel.readInt();
    return ticket;
  }

  /**
   * Copy of PaymentMethod$$Parcelable's read; its order must track that class and
   * writePaymentMethod below.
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

  private void writeSale(Sale sale, Parcel parcel, int flags) {
    // amount is a double and is read back with readDouble; mixing int and double calls would shift
    // every later field.
    parcel.writeDouble(sale.amount);
    parcel.writeInt(sale.saleId);
    {
      // The null-list and null-element markers written here are the values readSale tests, -1 in
      // both cases, so changing either side alone breaks reading.
      if (sale.tickets == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sale.tickets.size());
        for (TicketCode ticket : sale.tickets) {
          if (ticket == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            writeTicket(ticket, parcel, flags);
          }
        }
      }
    }
    {
      if (sale.paymentMethods == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sale.paymentMethods.size());
        for (PaymentMethod paymentMethod : sale.paymentMethods) {
          if (paymentMethod == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            writePaymentMethod(paymentMethod, parcel, flags);
          }
        }
      }
    }
  }

  /**
   * Writes in the order readTicket reads: code type, code, text code, ticket type ID.
   */
  private void writeTicket(TicketCode ticket, Parcel parcel, int flags) {
    parcel.writeInt(ticket.codeType);
    parcel.writeString(ticket.code);
    parcel.writeString(ticket.textCode);
    parcel.writeInt(ticket.ticketTypeId);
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
    return 0;
  }

  @Override
  public Sale getParcel() {
    return sale;
  }
}
