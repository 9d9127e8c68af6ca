package unnamed;

import java.util.Comparator;

/**
 * Orders receipt items by the natural order of sortKey; a first item with a null sortKey throws
 * NullPointerException.
 */
public final class ReceiptItemComparator implements Comparator<ReceiptItem>{

	public final int compare(ReceiptItem ri1, ReceiptItem ri2){
		return ri1.sortKey.compareTo(ri2.sortKey);
	}
	
}
