# cells: digits, then a-z and A-Z
@size:3-2
0aZ
9zA
