/*
 * Adapts a platform JobWorkItem to JobIntentService.e. Completion runs under the lock held in
 * service.b and calls completeWork only while service.c is set. Otherwise completion does nothing.
 */
package unnamed;

import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public final class JobWorkItemWrapper implements JobIntentService.e {
    public final JobWorkItem workItem;
    public final JobIntentService.f service;

    @Override
    public void a() {
        synchronized (this.service.b) {
            if (this.service.c != null) {
                this.service.c.completeWork(this.workItem);
            }
        }
    }

    @Override
    public Intent getIntent() {
        return this.workItem.getIntent();
    }

    public JobWorkItemWrapper(JobIntentService.f service, JobWorkItem jobWork) {
        this.service = service;
        this.workItem = jobWork;
    }
}
