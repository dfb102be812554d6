/*
 * Backs the comments screen of a post: each method starts repository work and publishes the
 * outcome through LiveData fields that the UI observes. Network calls are RxJava chains that run
 * on the provider's io scheduler, deliver on its ui scheduler and are added to
 * compositeDisposable, while local-store writes go through Anko doAsync so they run on a
 * background thread. Comments reach the screen by two routes: a network-backed PagedList built by
 * getPostComment, or a store-backed list from fetchAllCommentsFromDb that CommentBoundaryCallback
 * refills from the server. Add and delete results are reported as the strings "success" or
 * "error".
 */
package com.quavevik.howApp.ui.comments

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.entity.ClapDetailsUser
import com.quavevik.howApp.entity.CommentsRepliesExtras
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.entity.SuggestedTagModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.jetbrains.anko.doAsync

/**
 * Built by injection. compositeDisposable collects the subscription of every method below that
 * calls the network, but not the ones made inside CommentBoundaryCallback.
 */
class CommentsViewModel @Inject constructor(
    val app : Application,
    internal val commentsRepository: CommentsRepository,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {

    /**
     * Stays null until fetchAllCommentsFromDb assigns it, and after that it is never replaced.
     */
    var commentResponse : LiveData<PagedList<PostCommentsList>>? = null
    /**
     * JvmName gives Java callers a method name that differs from the getter generated for the
     * property, so the two JVM signatures do not clash; the same holds for the other JvmName
     * accessors.
     */
    @JvmName("commentResponseOf") fun getCommentResponse() = commentResponse
    /**
     * Starts as a MutableLiveData with no value and is swapped for a new instance on each
     * getPostComment call, so observers of an earlier instance see nothing from later calls.
     */
    var itemPagedList: LiveData<PagedList<PostCommentsList>>? = MutableLiveData()

    /**
     * Receives "success" or "error" from addComments; the reply, delete and reply-delete fields
     * below follow the same pattern.
     */
    var addCommentResponse = MutableLiveData<String>()
    @JvmName("addCommentResponseOf") fun getAddCommentResponse() = addCommentResponse
    var addCommentReplyResponse = MutableLiveData<String>()
    @JvmName("addCommentReplyResponseOf") fun getAddCommentReplyResponse() = addCommentReplyResponse

    /**
     * Only written when the server returns at least one reply, so an empty result leaves the
     * previous value in place.
     */
    var commentRepliesList = MutableLiveData<CommentsRepliesExtras>()

    /**
     * Both clap lookups write here, so the value is whichever response came back last, for a
     * comment or a reply.
     */
    var commentClapUserList = MutableLiveData<List<ClapDetailsUser>>()
    @JvmName("commentClapUserListOf") fun getCommentClapUserList() = commentClapUserList

    var deleteCommentResponse = MutableLiveData<String>()
    @JvmName("deleteCommentResponseOf") fun getDeleteCommentResponse() = deleteCommentResponse
    var deleteCommentReplyResponse = MutableLiveData<String>()
    /**
     * Set to 0 when the count request fails, the same value as an empty post.
     */
    var totalCommentsCount = MutableLiveData<Long>()
    var suggestedTagResponse = MutableLiveData<SuggestedTagModel>()

    /**
     * Needs a stored access token, because the !! throws a NullPointerException if there is none.
     * Callers must read itemPagedList after this returns.
     */
    fun getPostComment(postId : String, userActionViewModel: UserActionViewModel) {
        val factory = ItemCommentsDataSourceFactory(postId, commentsRepository.getAccessToken()!!,
            commentsRepository.getApiService(), userActionViewModel)

        // Pages of 5 items are loaded from the factory's data source; placeholders let the list
        // report unloaded positions as nulls when the source supplies a total count.
        val pagedListConfig = (PagedList.Config.Builder())
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .build()

        itemPagedList = LivePagedListBuilder(factory, pagedListConfig)
            .build()
    }

    /**
     * Copies the server's comments into the local store. A null or empty list stores nothing, and
     * errors are only printed.
     */
    fun getAllCommentFromServer(postId : String) {
        compositeDisposable.add(
            commentsRepository.getComments(postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        if (it.extras.comments!=null && it.extras.comments.isNotEmpty())
                        {
                            Log.i("woeiurowewew", it.extras.comments.toString())
                            // onNext runs on the ui scheduler, so the store write and the count
                            // read are moved to a background thread; the count is read after the
                            // save in the same block.
                            doAsync {
                                commentsRepository.saveAllComment(it.extras.comments)

                                Log.i("woeiurowewew", commentsRepository.getTotalCommentCount().toString())
                            }
                        }
                    }
                )
        )
    }

    /**
     * Changes only the stored clap state and like list of one comment, with no network call.
     */
    fun updateIsClapped(isClapped: Boolean, commentLikesCount : List<String>, commentId : String) {
        doAsync {
            commentsRepository.updateIsClapped(isClapped, commentLikesCount,commentId)
        }
    }

    /**
     * Updates the stored reply count off the main thread.
     */
    fun updateReplyCount(replyCount : Int, commentId: String) {
        doAsync {
            commentsRepository.updateReplyCount(replyCount, commentId)
        }
    }

    /**
     * Later calls are ignored even with a different postId, so the LiveData keeps showing the
     * first post's comments.
     */
    fun fetchAllCommentsFromDb(postId : String, userActionViewModel: UserActionViewModel) {
        if (commentResponse == null) {
            Log.i("eljrwlewew", "comment response not null")
            commentResponse = commentsRepository.getAllCommentsFromDb(postId, userActionViewModel)
        }
    }

    /**
     * Empties the local comment store off the main thread.
     */
    fun deleteAllCommentFromDb() {
        doAsync {
            commentsRepository.deleteAllCommentsFromDb()
        }
    }

    /**
     * Reacts to the edges of a stored comment PagedList: it fetches page 1 when nothing is stored
     * and the next page when the last loaded item is reached, and it saves the results to the
     * store.
     */
    class CommentBoundaryCallback(private val commentsRepository: CommentsRepository,
                                  val postId : String, val userActionViewModel: UserActionViewModel) : PagedList.BoundaryCallback<PostCommentsList>() {


        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            // Page 1 is requested because the store is empty at this point.
            commentsRepository.getCommentsFromServer(postId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        if (it.extras.comments!=null && it.extras.count!=0L)
                        {
                            userActionViewModel.setNetworkState(NetworkState("CommentsFragment", false))

                            // The save runs on a background thread while the log below reads the
                            // count right away on the main thread, so that count may not yet
                            // include this page.
                            doAsync {
                                commentsRepository.saveAllComment(it.extras.comments)
                            }

                            Log.i("eljrwlewew", "on zero item load "+ it.extras.comments.toString() + " "+commentsRepository.getTotalCommentCount())
                        }
                        else
                        {
                            userActionViewModel.setNetworkState(NetworkState("CommentsFragment", true))
                        }
                    }
                )
        }

        override fun onItemAtEndLoaded(itemAtEnd: PostCommentsList) {
            super.onItemAtEndLoaded(itemAtEnd)
            // The page number comes from a store query, so the whole request is started from a
            // background thread. With integer division, 0 to 9 stored comments request page 1 and
            // 23 stored comments request 23/10 + 1 = 3.
            doAsync {
                // Next page number derived from the comments already stored, 10 per page
                commentsRepository.getCommentsFromServer(postId, commentsRepository.getTotalCommentCount()/10 + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onNext = {
                            doAsync {
                                // onNext runs on the main thread, so the check and the save are
                                // moved off it again; an empty or zero-count page stores nothing.
                                if (it.extras.comments!=null && it.extras.count!=0L)
                                {
                                    commentsRepository.saveAllComment(it.extras.comments)
                                }
                            }

                        }
                    )
            }

        }

    }

    /**
     * Either text or imageId may be null. The result is "success" only when the response field
     * "code" is 0, and any other code or a failed call posts "error".
     */
    fun addComments(postId: String, text: String?, imageId: String?) {
        Log.i("eiruwyorw", "comment $postId $text $imageId")
        compositeDisposable.add(
            commentsRepository.addCommentOnPost(postId, text, imageId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        Log.i("eiruwyorw", it.message.toString())
                        addCommentResponse.postValue("error")

                        it.printStackTrace()
                    },
                    onNext = {
                        Log.i("eiruwyorw", it.toString())

                        val code = it.get("code")

                        if (code.asInt == 0)
                        {
                            addCommentResponse.postValue("success")
                        }
                        else
                        {
                            addCommentResponse.postValue("error")
                        }
                    }
                )
        )
    }

    /**
     * Same success rule as addComments, but text is required here.
     */
    fun addCommentsReply(commentId: String, text: String, imageId: String?) {
        Log.i("eiruwyorw", "comment reply $commentId $text $imageId")
        compositeDisposable.add(
            commentsRepository.addReplyOnComment(commentId, text, imageId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        addCommentReplyResponse.postValue("error")
                        it.printStackTrace()
                    },
                    onNext = {
                        val code = it.get("code")

                        if (code.asInt == 0)
                        {
                            addCommentReplyResponse.postValue("success")
                        }
                        else
                        {
                            addCommentReplyResponse.postValue("error")
                        }


                    }
                )
        )
    }

    /**
     * onNext already runs on the ui scheduler, so the value is set directly instead of posted.
     */
    fun getCommentReplies(commentId: String) {
        compositeDisposable.add(
            commentsRepository.getCommentReplies(commentId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        Log.i("skejfskdfswew", it.toString())

                        if (it.extras.replies!=null && it.extras.replies.isNotEmpty())
                        {
                            commentRepliesList.value = it.extras
                        }
                    }
                )
        )
    }

    /**
     * Publishes the users who clapped a comment, but only when the list is non-empty.
     */
    fun getClapUserForComment(commentId: String) {
        compositeDisposable.add(
            commentsRepository.getClapUserForComment(commentId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        Log.i("skejfskdfswew", "coment"+it
                        )

                        if (it.extras.users!=null && it.extras.users.isNotEmpty())
                        {
                            commentClapUserList.value = it.extras.users

                        }
                    }
                )
        )
    }

    /**
     * Identical to getClapUserForComment except that it addresses one reply of a comment.
     */
    fun getClapUserForCommentReply(commentId: String, replyId : String) {
        compositeDisposable.add(
            commentsRepository.getClapUserForCommentReply(commentId, replyId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        Log.i("skejfskdfswew", " reply"+it
                        )

                        if (it.extras.users!=null && it.extras.users.isNotEmpty())
                        {
                            commentClapUserList.value = it.extras.users

                        }
                    }
                )
        )
    }

    /**
     * Reports the server result only. Nothing in this method removes the comment from the local
     * store.
     */
    fun deleteComment(commentId: String, postId: String) {
        compositeDisposable.add(
            commentsRepository.deleteComment(commentId, postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        deleteCommentResponse.postValue("error")
                        it.printStackTrace()
                    },
                    onNext = {
                        val code = it.get("code")

                        if (code.asInt == 0)
                        {
                            deleteCommentResponse.postValue("success")
                        }
                        else
                        {
                            deleteCommentResponse.postValue("error")
                        }


                    }
                )
        )
    }

    /**
     * Deletes one reply on the server and reports "success" when "code" is 0, otherwise "error".
     */
    fun deleteCommentReply(commentId: String, replyId : String) {
        compositeDisposable.add(
            commentsRepository.deleteCommentReply(commentId, replyId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        deleteCommentReplyResponse.postValue("error")
                        it.printStackTrace()
                    },
                    onNext = {
                        val code = it.get("code")

                        if (code.asInt == 0)
                        {
                            deleteCommentReplyResponse.postValue("success")
                        }
                        else
                        {
                            deleteCommentReplyResponse.postValue("error")
                        }

                    }
                )
        )
    }

    /**
     * Uses the same request as getAllCommentFromServer but keeps only the reported count, and
     * stores no comments.
     */
    fun getTotalCommentsCount(postId: String) {
        compositeDisposable.add(
            commentsRepository.getComments(postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        totalCommentsCount.postValue(0L)

                        it.printStackTrace()
                    },
                    onNext = {


                        totalCommentsCount.postValue(it.extras.count)


                    }
                )
        )
    }

    /**
     * Posts the whole response without checking its contents, and errors are only printed.
     */
    fun getSuggestedTag(postId : String) {
        compositeDisposable.add(
            commentsRepository.getSuggestedTag(postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {


                        suggestedTagResponse.postValue(it)


                    }
                )
        )
    }

}
