/*
 * Carries an exercise book id, a revised price and a scene value for a status and price request.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * 状态与价格请求的参数
 */
public class ExBookStatusPriceRequest extends BaseSend {

    private int ExBookId;
    /**
     * A double holds decimals in binary, so a price such as 0.1 is stored only approximately.
     */
    private double RevisedPrice;
    private int Scene;

    public int getExBookId() {
        return ExBookId;
    }

    public double getRevisedPrice() {
        return RevisedPrice;
    }

    public int getScene() {
        return Scene;
    }

    public void setExBookId(int ExBookId) {
        this.ExBookId = ExBookId;
    }

    public void setRevisedPrice(double RevisedPrice) {
        this.RevisedPrice = RevisedPrice;
    }

    public void setScene(int Scene) {
        this.Scene = Scene;
    }
}
