package unnamed;

import java.util.Comparator;

public final class ReceiptItemComparator implements Comparator{

	public final int compare(Object obj1, Object obj2){
		ReceiptItem ri1 = (ReceiptItem)obj1;
		ReceiptItem ri2 = (ReceiptItem)obj2;
		return ri1.sortKey.compareTo(ri2.sortKey);
	}
	
}
