/*
 * Holds one purchase record: the paying user's id, type, name, face image URL and sex, plus the
 * product and product detail ids, order id, target user id, total price and two creation-time
 * strings. It is a plain mutable holder with no Parcelable support and no logic. Each setter
 * stores its argument unchanged, so null strings and zero or negative numbers pass through as-is.
 */
package com.bramevel.common.beans.jsonreceive;

public class ProductPurchasedRecordView {
    /**
     * Both time fields are plain strings; nothing here parses them or keeps them consistent with
     * each other.
     */
    private String CreateTimeFormat;
    private String CreatedTime;
    private int CreatedUserId;
    /**
     * The only long id in this class; every other id is an int, so only this field keeps a value
     * beyond the int range intact.
     */
    private long OrderId;
    private String PayUserFaceUrl;
    private String PayUserName;
    private int PayUserTypeId;
    private int ProductDetailId;
    private int ProductId;
    private int TargetUserId;
    /**
     * A double, so the price carries binary floating-point rounding; for example, 0.1 plus 0.2 is
     * not exactly 0.3.
     */
    private double TotalPrice;
    private int UserSex;
    public ProductPurchasedRecordView(){

    }

    public String getCreateTimeFormat() {
        return CreateTimeFormat;
    }

    public void setCreateTimeFormat(String createTimeFormat) {
        CreateTimeFormat = createTimeFormat;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public int getCreatedUserId() {
        return CreatedUserId;
    }

    public void setCreatedUserId(int createdUserId) {
        CreatedUserId = createdUserId;
    }

    public long getOrderId() {
        return OrderId;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public String getPayUserFaceUrl() {
        return PayUserFaceUrl;
    }

    public void setPayUserFaceUrl(String payUserFaceUrl) {
        PayUserFaceUrl = payUserFaceUrl;
    }

    public String getPayUserName() {
        return PayUserName;
    }

    public void setPayUserName(String payUserName) {
        PayUserName = payUserName;
    }

    public int getPayUserTypeId() {
        return PayUserTypeId;
    }

    public void setPayUserTypeId(int payUserTypeId) {
        PayUserTypeId = payUserTypeId;
    }

    public int getProductDetailId() {
        return ProductDetailId;
    }

    public void setProductDetailId(int productDetailId) {
        ProductDetailId = productDetailId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getTargetUserId() {
        return TargetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        TargetUserId = targetUserId;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public int getUserSex() {
        return UserSex;
    }

    public void setUserSex(int userSex) {
        UserSex = userSex;
    }
}
