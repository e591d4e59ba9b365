package app.coroutines

import kotlinx.coroutines.Job

/** Holds the job that its work runs under; the job is completed (or failed) when the work ends. */
interface JobOwner {
    val job: Job
}
