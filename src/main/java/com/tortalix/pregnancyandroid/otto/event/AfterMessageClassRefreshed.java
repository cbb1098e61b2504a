/*
 * Carries one mutable unread count field, which stays at zero unless assigned.
 */
package com.tortalix.pregnancyandroid.otto.event;

/**
 * 问诊列表刷新成功的回调事件
 */
public class AfterMessageClassRefreshed {
    public int unreadCount;
}
