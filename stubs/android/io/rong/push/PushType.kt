// Stand-in for RongCloud's io.rong.push.PushType.
package io.rong.push

enum class PushType { RONG }
