package tf56.tradedriver.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter implements Html.ImageGetter {

    final Chat chat;

    public ResourceImageGetter(Chat chat) {
        this.chat=chat;
    }

    @Override
    public Drawable getDrawable(String s) {
        // The source is a drawable resource name in this package. Bounds use intrinsic size so
        // Html can lay it out.
        int id = chat.getResources().getIdentifier(s, "drawable", chat.getPackageName());
        Drawable d = chat.getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
