package com.tortalix.pregnancyandroid.otto.event;

/**
 * 当成功提交检测数据后发来此事件
 */
public class AfterSubmitTestPaper {
}
