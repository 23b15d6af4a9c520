/*
 * Supplies images for Html text by treating each src as a drawable name in the app's package. Each
 * image is sized to a square of the adapter's textPadding.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

class HtmlImageGetter implements Html.ImageGetter {
	final BaseMessageAdapter owner;
	final Context context;

	HtmlImageGetter(BaseMessageAdapter base, Context ctx) {
		owner = base;
		context = ctx;
	}

	@Override
	public final Drawable getDrawable(final String src) {

		int id = context.getResources().getIdentifier(src, "drawable", context.getPackageName());
		// Zero means no drawable has that name, so the image is reported as missing.
		if (id == 0) {
			return null;
		}
		Drawable d = context.getResources().getDrawable(id);

		d.setBounds(0, 0, owner.textPadding, owner.textPadding);

		return d;
	}

}
