/*
 * Handles the response for one page of vote candidates and writes the paging state back into the
 * fragment. A failure resets the loading state and shows a toast. A success stores pageNo and
 * hasMore and finishes loading. It then replaces the adapter's items on page 1 or appends them on
 * later pages.
 */
package app.vote.candidate;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.vote.fragment.VoteCandidateFragment;
import com.calvera.vote.model.entity.Candidate;

import java.util.List;

/**
 * 候选人列表
 */
public class CandidatePageListener extends NetResponseListener {

    public final VoteCandidateFragment fragment;
    public CandidatePageListener(VoteCandidateFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        VoteCandidateFragment.resetLoadingState(fragment);
        fragment.showToast(jsonResultO.getMessage());
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        // Paging state is saved before finishLoading runs, so the fragment sees the new page
        // number and hasMore flag.
        fragment.pageNo = paginationO.getPageNo();
        fragment.hasMore = !paginationO.isLastPage();
        fragment.finishLoading();
        List<Candidate> candidates = paginationO.getList(Candidate.class);
        // A null or empty page leaves the adapter's current items in place, even when it is page
        // 1.
        if(candidates != null && candidates.size() > 0){
            // A pageNo of 1 or less replaces the list; for example, page 3 appends to the items
            // already loaded.
            if (fragment.pageNo > 1) {
                fragment.adapter.addItems(candidates);
            } else {
                fragment.adapter.setItems(candidates);
            }

        }
    }
}
