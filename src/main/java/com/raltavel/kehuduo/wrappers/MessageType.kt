/*
 * Labels a MessageEvent; WXAuth marks a WeChat authorization callback.
 */
package com.raltavel.kehuduo.wrappers

enum class MessageType{
    Default,
    /*微信用户授权回调*/
    WXAuth
}
