// Stand-in for the ETC OBU SDK card data (balance in cents); no card is read here, so it stays 0.
package etc.obu.data;

public class CardInformation {

    public int getBalance() {
        return 0;
    }
}
