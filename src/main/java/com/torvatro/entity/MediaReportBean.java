package com.torvatro.entity;

/**
 * 媒体报道 / 用户故事: the same article fields as NewsItem.
 */
public class MediaReportBean extends NewsItem {
}
