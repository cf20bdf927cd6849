/*
 * Describes an exercise-book order: the inherited ApiResult fields, its order number, dates, total
 * price, the ExerciseBook items and a status code.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.ExerciseBook;

import java.util.List;

public class ExerciseBookOrder extends ApiResult {
    /**
     * The instance fields have package access, so classes in this package can read or write them
     * without the accessors.
     */
    String ClosedDate;
    String CreateDate;
    List<ExerciseBook> ExBooks;
    String OrderNo;
    String PayDate;
    /**
     * Holds one of the constants below; an unset Status is 0 and so equals ALL.
     */
    int Status;//订单状态
    double TotalPrice;
    public static final int ALL = 0;
    public static final int PAID = 1;
    public static final int UNPAID = 2;
    /**
     * CLOSED (99) and FAILED (98) sit far from the low codes, so status checks must compare
     * against the constants rather than assume a 0-to-2 range.
     */
    public static final int CLOSED = 99;
    public static final int FAILED = 98;
    public String getClosedDate() {
        return ClosedDate;
    }
    public String getCreateDate() {
        return CreateDate;
    }
    public List<ExerciseBook> getExBooks() {
        return ExBooks;
    }
    public String getOrderNo() {
        return OrderNo;
    }
    public String getPayDate() {
        return PayDate;
    }
    public int getStatus() {
        return Status;
    }
    public double getTotalPrice() {
        return TotalPrice;
    }
    public void setClosedDate(String closedDate) {
        ClosedDate = closedDate;
    }
    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
    public void setExBooks(List<ExerciseBook> exBooks) {
        ExBooks = exBooks;
    }
    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
    public void setPayDate(String payDate) {
        PayDate = payDate;
    }
    public void setStatus(int status) {
        Status = status;
    }
    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}
