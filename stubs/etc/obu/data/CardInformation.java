// Stand-in for the ETC OBU SDK card data a card read fills in (balance in cents).
package etc.obu.data;

public class CardInformation {

    private int balance;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
