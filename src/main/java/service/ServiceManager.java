/*
 * Creates and caches the services listed in ServiceType, one instance per type. A type's thread
 * type binds it to the main-thread handler or to a dedicated work thread. scheduleCreate queues
 * creation on that handler, while getService creates a missing instance at once on the caller's
 * thread and cancels any queued creation. Each new instance gets onInit, and a destroy message is
 * queued for ten seconds later.
 */
package service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.startup.Lifecycle2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 说明：服务管理器
 */
public final class ServiceManager {

    public static ServiceManager instance = new ServiceManager();
    /**
     * Maps each ServiceType to its created instance; getService reads it without the lock.
     */
    public ConcurrentHashMap services = new ConcurrentHashMap();
    public ServiceHandler workHandler;// 工作线程
    public ServiceHandler mainHandler;// 主线程

    public ServiceManager() {
        final HandlerThread infoThread = new HandlerThread("work_thread");
        infoThread.start();
        workHandler = new ServiceHandler(infoThread.getLooper());
        mainHandler = new ServiceHandler(Looper.getMainLooper());
    }

    public static <T extends Lifecycle2> T getService(ServiceType type) {
        Lifecycle2 service = (Lifecycle2) instance.services.get(type);
        if (service == null) {
            if (type.threadType == ServiceType.MIDDLE) {
                // Drops a queued init for this type; SERVICE_STATE (ordinal 3), for example, uses
                // code 2003. If the init still ran, createService would find the entry and do
                // nothing.
                instance.mainHandler.removeMessages(MESSAGE_INIT_SERVICE + type.ordinal());
            } else {
                instance.workHandler.removeMessages(MESSAGE_INIT_SERVICE + type.ordinal());
            }
            service = instance.createService(type);
        }
        return (T) service;
    }

    private static final int MESSAGE_INIT_SERVICE = 2000;
    private static final int MESSAGE_DESTROY_SERVICE = 3000;

    public final void scheduleCreate(ServiceType serviceType) {
        if (serviceType.threadType == ServiceType.MIDDLE) {
            Message message = new Message();
            message.what = MESSAGE_INIT_SERVICE + serviceType.ordinal();
            message.obj = serviceType;
            mainHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = MESSAGE_INIT_SERVICE + serviceType.ordinal();
            message.obj = serviceType;
            workHandler.sendMessage(message);
        }
    }

    public final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            final int type = msg.what;
            // Init codes span 2000 to 2999, one per ordinal, and stay below the single destroy
            // code 3000.
            if (type >= MESSAGE_INIT_SERVICE && type <= MESSAGE_INIT_SERVICE + 999) {
                // 初始化Service的消息
                ServiceType serviceType = (ServiceType) msg.obj;
                createService(serviceType);
            } else if (type == MESSAGE_DESTROY_SERVICE) {
                // 销毁Service的消息
                Lifecycle2 serviceImpl = (Lifecycle2) msg.obj;
                // Only onDestroy runs here. services keeps the entry, so later getService calls
                // return the same instance.
                serviceImpl.onDestroy();
            }
        }

    }

    public final synchronized Lifecycle2 createService(ServiceType serviceType) {
        // Synchronized check-then-create, so a type requested from both a handler and getService
        // is instantiated only once.
        if (services.get(serviceType) == null) {
            final long s = SystemClock.elapsedRealtime();
            Lifecycle2 serviceImpl = null;
            try {
                serviceImpl = (Lifecycle2) serviceType.implClass.newInstance();
            } catch (Exception e) {
            }
            serviceImpl.onInit();
            final long e = SystemClock.elapsedRealtime();
            services.put(serviceType, serviceImpl);
            Message message = new Message();
            message.what = MESSAGE_DESTROY_SERVICE;
            message.obj = serviceImpl;
            if (serviceType.threadType == ServiceType.MIDDLE) {
                // The destroy message goes to the same handler that the type's initialization
                // uses.
                mainHandler.sendMessageDelayed(message, 10000L);
            } else {
                workHandler.sendMessageDelayed(message, 10000L);
            }
            return serviceImpl;
        }
        return (Lifecycle2) services.get(serviceType);
    }

}
