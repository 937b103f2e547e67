/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package com.wj.baselib.data

class LinkedFbInfo
