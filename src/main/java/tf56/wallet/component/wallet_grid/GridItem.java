/*
 * A plain holder for one grid cell: its icon, its title and the WallectAction that the cell stands
 * for.
 */
package tf56.wallet.component.wallet_grid;

import android.graphics.drawable.Drawable;

import tf56.wallet.ui.fragment.WalletMainFragment;

public class GridItem
{
	public Drawable icon;

	public String title;

	public WalletMainFragment.WallectAction action;
}
