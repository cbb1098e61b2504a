/*
 * Stores rows in the KnowledgeNotification table, using only columns inherited from
 * TitleNotification.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "KnowledgeNotification")
public class KnowledgeNotification extends TitleNotification {
}
