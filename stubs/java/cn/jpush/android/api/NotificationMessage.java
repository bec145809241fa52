package cn.jpush.android.api;

/** Stand-in for JPush's NotificationMessage (the push payload handed to JPushMessageService). */
public class NotificationMessage {
}
