/*
 * Gives Account rows the generic create, query, update and delete operations of BaseDao.
 */
package com.bramevel.db;

import android.content.Context;

import com.bramevel.common.beans.Account;

/**
 * 描述用户账户信息Dao
 */
public class AccountDao extends BaseDao<Account>{
    public AccountDao(Context context) {
        super(context, Account.class);
    }

}
