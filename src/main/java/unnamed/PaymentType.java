/*
 * Payment kinds, each paired with a name string and a one-character code such as 'P' for Cash.
 */
package unnamed;

public enum PaymentType {
	Cash("Cash", 'P'), CreditCard("CreditCard", 'N'), DebitCard("DebitCard", 'C'), Check("Check", 'D'), Voucher("Voucher", 'I'), Coupon("Coupon", 'J');

	
	private char type;
	private String name;
	
	private PaymentType(String name, char type){
		this.name = name;
		this.type = type;
	}
}
