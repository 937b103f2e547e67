/*
 * Runs a per-second countdown for the home gift box. A positive value posted to box starts a chain
 * of coroutines on viewModelScope that writes each remaining count into the bound views and
 * restores the closed-box state at zero. The job field blocks parallel countdowns, and the owner's
 * destroy event cancels the countdown.
 */
package com.wj.like_this.views.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.wj.baselib.utils.toDate2
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class HomeViewModel : ViewModel() {
    var box: MutableLiveData<Long> = MutableLiveData()
    var job: Job? = null
    var timeCount: Long = 0

    fun getBoxGift(owner: LifecycleOwner, binding: FragmentHomeBinding) {
        // A null value also differs from 0L, so the box reads as openable before anything is
        // posted.
        if (box.value != 0L)
            binding.giftBox.desc.text = binding.root.context.getString(R.string.open_it)
        box.observe(owner, Observer {
            // Because job must be null, a second positive value is ignored while a countdown runs;
            // it can start again only after reaching zero or after onDestroy clears job.
            if (job == null && it > 0) {
                timeCount = it
                // Counts down one second per run and schedules itself again until the time is up
                fun start() {
                    job = viewModelScope.launch(Dispatchers.Main) {
                        // The loop runs on Main, the same thread as the view changes and onDestroy.
                        viewModelScope.launch(Dispatchers.Main) {
                            binding.giftBox.desc.text = ((timeCount.toDate2()))
                        }
                        // For a value of 3, the chain shows 3, 2, 1 and 0 through toDate2, about a
                        // second apart, then resets the box at 0.
                        if (timeCount <= 0) {
                            job?.cancel()
                            job = null
                            viewModelScope.launch(Dispatchers.Main) {
                                binding.giftBox.image.setImageResource(R.mipmap.pic_box_home_nor)
                                binding.giftBox.desc.text =
                                    binding.root.context.getString(R.string.open_it)
                            }
                            return@launch
                        }
                        timeCount--
                        delay(1000)
                        // Each step launches a new coroutine and stores it in job, so the zero
                        // check and onDestroy cancel the newest step.
                        start()
                        viewModelScope.launch(Dispatchers.Main) {
                            binding.giftBox.image.setImageResource(R.mipmap.pic_box_home_opened)
                        }
                    }
                }
                start()
            }
        })
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job?.cancel()
                job = null
            }
        })
    }
}
