/*
 * Abstract base for nodes that carries an id and a nazwa, both fixed at construction, plus an
 * orderId that callers may change later.
 */
package org.example.siec;

public abstract class Node {

    protected String id;
    protected String nazwa;
    /**
     * The constructor does not set this, so it reads 0 until setOrderId is called.
     */
    protected int orderId;

    public Node(String id, String nazwa) {
        this.id = id;
        this.nazwa = nazwa;
    }

    public String getId() {
        return id;
    }

    public String getNazwa() {
        return nazwa;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
