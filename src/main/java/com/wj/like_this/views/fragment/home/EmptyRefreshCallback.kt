/*
 * Defines a no-argument callback whose body is empty, for callers that require one.
 */
package com.wj.like_this.views.fragment.home

val EmptyRefreshCallback: () -> Unit = {
}
