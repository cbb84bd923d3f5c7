package com.minovex.iap;

/**
 * Ties each ticket pack size to its store product id and maps a purchased product id back to the
 * number of tickets it grants.
 */
public enum  TicketPurchaseType {
    TICKET_30(30, "killer_sudoku_tickets_1"),
    TICKET_100(100, "killer_sudoku_tickets_2"),
    TICKET_200(200, "killer_sudoku_tickets_3");;

    private int ticketNums;
    private String skuName;

    TicketPurchaseType(int ticketNums, String skuName) {
        this.ticketNums = ticketNums;
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getTicketNums() {
        return ticketNums;
    }

    /**
     * Compares sku with each pack in turn; an unknown id gives 0, and a null sku throws
     * NullPointerException.
     */
    public static int getTicketNums(String sku) {
        if (sku.equals(TICKET_30.getSkuName())) {
            return TICKET_30.getTicketNums();
        } else if (sku.equals(TICKET_100.getSkuName())) {
            return TICKET_100.getTicketNums();
        } else if (sku.equals(TICKET_200.getSkuName())) {
            return TICKET_200.getTicketNums();
        }
        return 0;
    }
}
