/*
 * Holds a like flag and a product id; the flag is written by setLike but read by getIsLike, and it
 * defaults to false.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExerciseBookLikeOperate extends BaseSend {

    private boolean IsLike;
    private int ProductId;

    public boolean getIsLike() {
        return IsLike;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }
}
