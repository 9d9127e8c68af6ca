package unnamed;

/** A line of a receipt; lines are printed in the order of their sort keys (ReceiptItemComparator). */
final class ReceiptItem {

    final String sortKey;

    ReceiptItem(String sortKey) {
        this.sortKey = sortKey;
    }
}
