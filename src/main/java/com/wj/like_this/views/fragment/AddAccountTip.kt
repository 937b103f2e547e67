/*
 * Shows the add-account tip by delegating to the fragment's tipAddAccount.
 */
package com.wj.like_this.views.fragment

// 添加账户的提示框
fun addAccountTip(m: HomeFragment) {
    m.tipAddAccount()
}
