/*
 * A Gson TypeToken that keeps the full generic type of a success response wrapping a BannerModel
 * list.
 */
package com.wj.like_this

import com.google.gson.reflect.TypeToken
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.RspSuccessModel
import java.util.ArrayList

internal class GoNextBannerType : TypeToken<RspSuccessModel<ArrayList<BannerModel>>>()
