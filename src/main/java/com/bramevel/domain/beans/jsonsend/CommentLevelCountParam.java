/*
 * Request body naming a product by id, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class CommentLevelCountParam extends BaseSend
{
    private int ProductId;

    public int getProductId()
    {
        return ProductId;
    }

    public void setProductId(int productId)
    {
        ProductId = productId;
    }
}
