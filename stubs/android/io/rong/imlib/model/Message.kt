// Stand-in for RongCloud's io.rong.imlib.model.Message (no chat service here, so none arrive).
package io.rong.imlib.model

class Message
