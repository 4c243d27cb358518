/*
 * Fragment and DialogFragment bases that each act as a coroutine scope. A fresh Job is made in
 * onCreate, joined with the main dispatcher in getCoroutineContext, and cancelled in onDestroy, so
 * coroutines launched from a screen end with it. The fragment also looks up its NavController once
 * and keeps it.
 */
package com.valsavik.flypx.presentation.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Fragment whose coroutines run on the main thread from onCreate until onDestroy.
 * Written in Java so that Kotlin subclasses can use both navController and getNavController().
 */
public class BaseFragment extends Fragment implements CoroutineScope {

    /**
     * Null until onCreate, so reading the coroutine context any earlier throws a
     * NullPointerException.
     */
    private Job job;
    private NavController navController;

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return job.plus(Dispatchers.getMain());
    }

    public NavController getNavController() {
        // Looked up only on the first call; the fragment must sit inside a NavHostFragment by
        // then, or findNavController throws.
        if (navController == null) navController = NavHostFragment.findNavController(this);
        return navController;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Job with no parent, so cancelling it stops this screen's coroutines without touching
        // any other scope.
        job = JobKt.Job(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null cause cancels every child coroutine without a specific exception.
        job.cancel((CancellationException) null);
    }

    /** Dialog fragment whose coroutine scope lives from onCreate to onDestroy. */
    public static class BaseDialogFragment extends DialogFragment implements CoroutineScope {

        private Job job;

        @NonNull
        @Override
        public CoroutineContext getCoroutineContext() {
            return job.plus(Dispatchers.getMain());
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Same lifecycle as the outer fragment's job: created here and cancelled in onDestroy.
            job = JobKt.Job(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            job.cancel((CancellationException) null);
        }
    }
}
