package com.elvivik.giftregistry.ui.storefinder;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

public class SearchTextViewModelTest {

    /** Each set of the search text sends the text, even when unchanged; loading changes send nothing. */
    @Test
    public void searchTextChangesSendsTextOnlyForSearchTextSets() {
        SearchTextViewModel viewModel = new SearchTextViewModel();
        TestObserver<String> observer = viewModel.getSearchTextChanges().test();

        viewModel.setSearchText("Minneapolis");
        viewModel.setLoading(true);
        viewModel.setSearchText("Minneapolis");

        observer.assertValues("Minneapolis", "Minneapolis");
    }
}
