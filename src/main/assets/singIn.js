// Injected by SilentWebLogin into the member sign-in page (url_login), then called as
// signIn(userName, password, memberType) with memberType WEEKS or POINTS.
// Fills in the page's form and submits it. A refused sign-in answers with the same page and its
// message in #login-error: that page is not submitted again (checkLogin() reports the message).
function signIn(userName, password, memberType) {
    var form = document.getElementById('login-form');
    if (!form) {
        Android.onError('The sign-in page did not show its form.');
        return;
    }
    if (document.getElementById('login-error')) {
        return;
    }
    document.getElementById('username').value = userName;
    document.getElementById('password').value = password;
    document.getElementById('memberType').value = memberType;
    form.submit();
}
