// Stand-in for the VIP payment service (billing is not rebuilt here): every payment answers unpaid,
// unless a test's own call sets it paid.
package billing;

public final class Payment {
    private static boolean paid;

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean pay(String username) {
        return paid;
    }
}
