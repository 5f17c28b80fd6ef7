// Injected by WebViewFragment after each page of a member web page: the app shows its own bar
// above the page, so the site's header and footer are hidden.
(function () {
    var ids = ['site-header', 'site-footer'];
    for (var i = 0; i < ids.length; i++) {
        var element = document.getElementById(ids[i]);
        if (element) {
            element.style.display = 'none';
        }
    }
})();
