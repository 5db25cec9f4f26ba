/*
 * Names each lazily created service, pairing the class that ServiceManager builds through its
 * no-argument constructor with the thread it is created on. A type's ordinal plus 2000 gives its
 * init message code.
 */
package service;

import app.startup.AdIdProvider;
import app.startup.AppSettings;
import app.startup.EmojiLoader;
import app.startup.ReferrerTracker;
import app.startup.SourceManager;

public enum ServiceType {

    SERVICE_LOG(AdIdProvider.class, ServiceType.HIGH), //日志、打点服务
    SERVICE_EMOJI(EmojiLoader.class, ServiceType.HIGH), //emoji查询、加载服务
    SERVICE_SETTING(AppSettings.class, ServiceType.HIGH), //配置服务
    SERVICE_STATE(SourceManager.class, ServiceType.MIDDLE),
    SERVICE_INSTALL_REFERRER(ReferrerTracker.class, ServiceType.MIDDLE);

    // 线程类型：HIGH 在工作线程初始化，MIDDLE 在主线程初始化
    static final int HIGH = 2;
    /**
     * ServiceManager checks only for MIDDLE, so every other value uses the work thread.
     */
    static final int MIDDLE = 1;

    //创建Service使用的类
    public Class implClass;
    //优先级（决定Service初始化在哪个线程执行）
    public int threadType;

    ServiceType(Class clazz, int priorityOfThread) {
        implClass = clazz;
        threadType = priorityOfThread;
    }

}
