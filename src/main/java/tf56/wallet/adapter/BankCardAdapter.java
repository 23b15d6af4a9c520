/*
 * Renders bank cards as rows inflated from item_bank_card, keeping each row's child views in a
 * ViewHolder stored as the row's tag so that recycled rows skip the lookups. getView first fills
 * the texts through ViewHolder.bind. It then shows the check mark only on selectedPosition in
 * Select mode. Outside Select mode, for cards whose bank supports quick pay and a logged-in party
 * type other than "企业", it draws a rounded quick-pay badge and, for cards not yet quick, a verify
 * link. Icons are decoded from assets by icon name, with a default drawable as fallback.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletEntity;

@NBSInstrumented
public class BankCardAdapter<B extends BankCardAdapter.BankCard> extends
		BaseListAdapter<BankCardAdapter.BankCard> {
	private Context context;
	/**
	 * Null until setPageType is called; null is treated like Normal, because every check compares
	 * against Select only.
	 */
	private BankcardPageType pageType;
	/**
	 * Defaults to 0, so in Select mode the first row is marked until a caller sets another
	 * position.
	 */
	private int selectedPosition;

	public void setPageType(BankcardPageType pageType) {
		this.pageType = pageType;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public BankCardAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					AppResources.LayoutResources.item_bank_card, null);
			holder.bindViews(convertView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Texts are bound first; the visibility decisions below override whatever state a recycled
		// row still carries.
		holder.bind(items.get(position));

		// Both branches set visibility so that a recycled row never keeps a check mark from its
		// earlier position.
		if (pageType == BankcardPageType.BANKCARD_PAGE_TYPE_Select
				&& position == selectedPosition) {
			holder.selectedView.setVisibility(View.VISIBLE);
		} else {
			holder.selectedView.setVisibility(View.GONE);
		}
		
		TFWallet.LoginResult result= WalletEntity.getInstance().getLoginResult();

		if (pageType != BankcardPageType.BANKCARD_PAGE_TYPE_Select
				&& items.get(position).isQuickBank()&& !result.getPartyType().equals("企业")) {

			// Sizes scale with screen density: at density 2 the corner radius is 8 px and the side
			// padding 12 px.
			float radius = context.getResources().getDisplayMetrics().density
					* 4;
			int leftMargin = (int) (context.getResources().getDisplayMetrics().density * 6);

			// RoundRectShape takes an x and y radius for each of the four corners, hence eight
			// equal values; the null inset gives a solid filled shape.
			float[] outerRadii = new float[] { radius, radius, radius, radius,
					radius, radius, radius, radius };
			RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
			ShapeDrawable bgDrawable = new ShapeDrawable(rr);

			// A verified quick card gets a red badge, and a card not yet verified gets a grey one.
			if (items.get(position).isQuickCard()) {
				bgDrawable.getPaint().setColor(Color.parseColor("#f24b24"));
			} else {
				bgDrawable.getPaint().setColor(Color.parseColor("#c5c5c5"));
			}

			bgDrawable.getPaint().setStyle(Paint.Style.FILL);

			holder.quickPayView.setPadding(leftMargin, 0, leftMargin, 0);

			if (Build.VERSION.SDK_INT > 16) {
				holder.quickPayView.setBackground(bgDrawable);
			} else {
				holder.quickPayView.setBackgroundDrawable(bgDrawable);
			}

			// The row position goes into the verify view's tag, so the single shared clickListener
			// can tell which row was tapped. Clearing the listener on quick cards keeps a recycled
			// row from staying clickable.
			if (!items.get(position).isQuickCard()) {
				holder.verifyView.setVisibility(View.VISIBLE);
				holder.verifyView.setTag(position);
				holder.verifyView.setOnClickListener(clickListener);
			} else {
				holder.verifyView.setOnClickListener(null);
				holder.verifyView.setVisibility(View.GONE);
			}

			holder.quickPayView.setVisibility(View.VISIBLE);
		} else {
			holder.quickPayView.setVisibility(View.GONE);
			holder.verifyView.setVisibility(View.GONE);
		}

		String iconPath = items.get(position).getBankCardIcon();
		// A null or empty icon name falls back to the bundled default icon, and so does any asset
		// that cannot be opened.
		if (TextUtils.isEmpty(iconPath)) {
			holder.iconView.setImageResource(AppResources.DrawableIds.default_bank_icon);
		} else {
			try {
				// The asset path is built from the icon name, so icon "x" loads
				// "wallet_bank_icon/x.png".
				InputStream is = context.getAssets().open(
						"wallet_bank_icon/" + iconPath + ".png");
				Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
				is.close();
				holder.iconView.setImageDrawable(new BitmapDrawable(
						context.getResources(), bitmap));
			} catch (IOException ie) {
				ie.printStackTrace();
				holder.iconView.setImageResource(AppResources.DrawableIds.default_bank_icon);
			}
		}

		return convertView;
	}

	public static interface BankCard {
		String getBankName();

		String getBankCardIcon();

		String getBankCardType();

		String getBankCardNoShort();
		
		String getBankCardUUid();
		
		boolean isQuickBank();

		boolean isQuickCard();
	}

	/**
	 * Caches the child views of one row; bindViews runs once per inflated row and bind runs on
	 * every getView.
	 */
	private static class ViewHolder {

		private ImageView iconView;
		private ImageView selectedView;
		private TextView bankNameView;
		private TextView cardNumberView;
		private TextView cardTypeView;
		private TextView verifyView;
		private TextView quickPayView;

		public void bindViews(View view) {
			this.iconView = (ImageView) view
					.findViewById(AppResources.IdResources.iv_bank_icon);
			this.bankNameView = (TextView) view
					.findViewById(AppResources.IdResources.tv_bank_name);
			this.cardNumberView = (TextView) view
					.findViewById(AppResources.IdResources.tv_card_no);
			this.cardTypeView = (TextView) view
					.findViewById(AppResources.IdResources.tv_card_type);
			this.selectedView = (ImageView) view
					.findViewById(AppResources.IdResources.iv_selected);
			this.verifyView = (TextView) view
					.findViewById(AppResources.IdResources.tv_verify);
			this.quickPayView = (TextView) view
					.findViewById(AppResources.IdResources.tv_quick_pay);
		}

		public void bind(BankCard item) {
			this.bankNameView.setText(item.getBankName());
			this.cardNumberView.setText(item.getBankCardNoShort());
			this.cardTypeView.setText(item.getBankCardType());

			TFWallet.LoginResult loginResult = WalletEntity.getInstance().getLoginResult();


			// For the "企业" party type no badge or verify text is set at all; getView hides both
			// views in that case.
			if (!loginResult.getPartyType().equals("企业")) {
				if (item.isQuickBank()) {
					this.quickPayView
							.setText(item.isQuickCard() ? "快捷支付" : "快捷支付");
					if (!item.isQuickCard()) {
						this.verifyView.setText("去验证");
					} else{
						this.verifyView.setText("");
					}
				} else {
					// A card whose bank lacks quick pay gets empty badge text; getView hides the
					// badge for such cards anyway.
					this.quickPayView.setText("");
				}
			}
		}
	}

	/**
	 * Callback registered through setOnCardSelectedListener; getView itself never calls it.
	 */
	OnCardSelectedListener listener;

	public void setOnCardSelectedListener(OnCardSelectedListener listener) {
		this.listener = listener;
	}

	public static interface OnCardSelectedListener {
		void onCardSelected(int selectPosition);
	}

	/**
	 * One listener instance, built with this adapter, serves the verify view of every row.
	 */
	View.OnClickListener clickListener = new BankCardClickListener(this);

	public static enum BankcardPageType {
		BANKCARD_PAGE_TYPE_Normal, BANKCARD_PAGE_TYPE_Select;
	}
}
