package tf56.wallet.entity;

/**
 * The wallet account's level; a higher level has higher limits.
 */
public enum AccountLevel {
    Level1, Level2, Level3
}
