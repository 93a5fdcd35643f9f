package com.teltavia.module_chat.basechat.model;

import java.io.Serializable;

/**
 * 消息附件的基类，用于存放拓展类型
 */
public interface ImAttachment extends Serializable {
}
