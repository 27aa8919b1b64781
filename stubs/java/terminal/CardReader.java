// Stand-in for a POS terminal's built-in card reader (magnetic stripe / IC; its vendor SDK can't be had): swipe(cardNo) is a card passing through it.
package terminal;

public final class CardReader {

    public interface Listener {
        /** The card's number, or null when the card holder cancels. */
        void onCard(String cardNo);
    }

    private static final CardReader INSTANCE = new CardReader();
    private Listener reader;
    private Listener payment;

    public static CardReader get() {
        return INSTANCE;
    }

    /** The app reads cards until close(). */
    public synchronized void open(Listener listener) {
        reader = listener;
    }

    public synchronized void close() {
        reader = null;
    }

    public synchronized boolean isOpen() {
        return reader != null;
    }

    /** The terminal's payment service takes the next card, ahead of the app. */
    public synchronized void waitCard(Listener listener) {
        payment = listener;
    }

    /** Whether the terminal shows "please swipe" for a payment. */
    public synchronized boolean isPaymentWaiting() {
        return payment != null;
    }

    /** A card passes through the reader; false when nothing reads it. */
    public boolean swipe(String cardNo) {
        Listener to;
        synchronized (this) {
            to = payment != null ? payment : reader;
            payment = null;
        }
        if (to != null) {
            to.onCard(cardNo);
        }
        return to != null;
    }

    /** The card holder cancels the payment waiting for a card. */
    public void cancel() {
        Listener to;
        synchronized (this) {
            to = payment;
            payment = null;
        }
        if (to != null) {
            to.onCard(null);
        }
    }
}
