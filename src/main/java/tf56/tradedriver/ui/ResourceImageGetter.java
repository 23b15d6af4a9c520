/*
 * Supplies Html rendering with images found by name among the app's drawable resources; for
 * example, source "smile" looks up R.drawable.smile in chat's package.
 */
package tf56.tradedriver.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter implements Html.ImageGetter {

    final Chat chat;

    public ResourceImageGetter(Chat chat) {
        this.chat=chat;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = chat.getResources().getIdentifier(source, "drawable", chat.getPackageName());
        Drawable drawable = chat.getResources().getDrawable(id);
        // Bounds are set to the drawable's intrinsic size so the text renders the image at its
        // natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
