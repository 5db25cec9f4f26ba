package install;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * 安装来源 (Play Install Referrer) 查询: 连接, 读取来源 (b().a()), 断开 (a()).
 */
public final class ReferrerClient {

    public final InstallReferrerClient client;

    public ReferrerClient(Context context) {
        client = InstallReferrerClient.newBuilder(context).build();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        client.startConnection(listener);
    }

    /** 安装来源详情. */
    public Details b() throws RemoteException {
        return new Details(client.getInstallReferrer());
    }

    /** 同 {@link #b()}. */
    public Details getReferrerDetails() throws RemoteException {
        return b();
    }

    /** 断开连接. */
    public void a() {
        client.endConnection();
    }

    public static final class Details {
        public final ReferrerDetails details;

        Details(ReferrerDetails details) {
            this.details = details;
        }

        /** 来源字符串 (utm 参数). */
        public String a() {
            return details.getInstallReferrer();
        }

        public String getReferrer() {
            return a();
        }
    }
}
