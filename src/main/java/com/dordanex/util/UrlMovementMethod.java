/*
 * Opens links in a TextView inside WebViewActivity: on a finger lift over a URLSpan whose URL
 * starts with http, it starts that activity with the URL in the destiny_url extra. Other touches
 * go to LinkMovementMethod, and one shared instance is handed out.
 */
package com.dordanex.util;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dordanex.activities.WebViewActivity;

public class UrlMovementMethod extends LinkMovementMethod {

	protected static LinkMovementMethod instance;

	public static MovementMethod getInstance() {
		if (instance == null) {
			instance = new UrlMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Moves the touch point from view to layout coordinates by removing padding and adding
			// scroll, so the layout lookup finds the character actually tapped.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// A zero-length range returns spans covering that single offset; only the first match
			// is used.
			URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

			if (link.length != 0) {
				String url = link[0].getURL();

				if (url.startsWith("https") || url.startsWith("http")) {
					Context context = widget.getContext();
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("destiny_url", url);
					context.startActivity(intent);
				}
				// A link touch is consumed even when its URL does not start with http, so the
				// default handling never sees it.
				return true;
			}
		}


		return super.onTouchEvent(widget, buffer, event);
	}
}
