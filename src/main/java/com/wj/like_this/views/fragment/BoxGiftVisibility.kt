/*
 * Shows or hides the home gift box from the user's box status, starting its countdown and loading
 * box data when the status is 1.
 */
package com.wj.like_this.views.fragment

import android.view.View
import com.wj.baselib.data.UserModel
import com.wj.like_this.databinding.FragmentHomeBinding
import kotlinx.coroutines.CoroutineScope

class BoxGiftVisibility(private val model: UserModel, private val fragment: HomeFragment,
                        private val binding: FragmentHomeBinding) {
    suspend operator fun invoke(scope:CoroutineScope){
        // Any other status hides the box; under status 1 a null countdown throws at the unwrap.
        if (model.box_status == 1) {
            fragment.boxTime(model.next_open_box_timestamp_countdown!!)
            fragment.viewMode.getBoxGift(fragment, binding)
            binding.gift.visibility = View.VISIBLE
        } else {
            binding.gift.visibility = View.GONE
        }
    }
}
