package com.wj.like_this.views.activity

// 定义一个单例对象 NoOpAction，并实现 Function0<Unit> 接口

object NoOpAction : Function0<Unit> { // 重写 invoke 方法，表示调用该对象时执行的操作

    /**
     * Empty body, for places that require a Function0<Unit> but should do nothing.
     */
    override fun invoke() { }

}
