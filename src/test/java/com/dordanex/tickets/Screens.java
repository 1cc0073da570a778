package com.dordanex.tickets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.LandingActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Steps the ticketing and member card tests share: finding rows by their text, reading QR codes. */
final class Screens {

    private Screens() {
    }

    /** The event screen as an event row or link opens it. */
    static Activity openEvent(Activity from, int eventId) {
        return AppHarness.start(new Intent(from, EventDetailActivity.class).putExtra("deeplink_event_id", eventId));
    }

    /** Follows the member card link (MC1-WELCOME for card 1) as Android opens it: the landing screen, which routes on. */
    static Activity followMemberCardLink(Activity from) {
        String source = "{\"source\":\"member_card\",\"id_member_card\":1,\"id_deep_link\":\"MC1-WELCOME\"}";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dordanex.app.link/card?installation_source=" + Uri.encode(source)))
                .setClassName(from, LandingActivity.class.getName());
        return AppHarness.next(AppHarness.start(link));
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        View view = AppHarness.findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no row " + text + " in " + AppHarness.visibleTexts(activity));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view with the id inside the row that shows the text. */
    static void tapInRow(Activity activity, String text, int id) {
        row(activity, text).findViewById(id).performClick();
        AppHarness.idle();
    }

    /** The texts the QR codes of the ticket pages encode, decoded with zxing. */
    static List<String> qrCodes(Activity activity) {
        List<String> codes = new ArrayList<>();
        collectQrCodes(activity.getWindow().getDecorView(), codes);
        return codes;
    }

    /** The bitmap holds a generated code only (no photo), which zxing reads exactly with this hint. */
    private static final Map<DecodeHintType, Object> PURE_BARCODE = Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    private static void collectQrCodes(View view, List<String> codes) {
        if (view instanceof ImageView && view.getId() == R.id.ticket_qr_code) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                codes.add(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), PURE_BARCODE).getText());
            } catch (Exception e) {
                throw new AssertionError("unreadable QR code", e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectQrCodes(((ViewGroup) view).getChildAt(i), codes);
            }
        }
    }
}
