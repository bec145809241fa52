/*
 * An exception that carries only a message, with no cause.
 */
package com.belrofen.video.module.home.ip.ui.topic.exception

class TopicException(message:String):Exception(message)
